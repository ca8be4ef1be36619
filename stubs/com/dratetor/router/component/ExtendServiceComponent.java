// Stand-in for the router host's base of extension components (same lifecycle as ServiceComponent).
package com.dratetor.router.component;

public abstract class ExtendServiceComponent extends ServiceComponent {
}
