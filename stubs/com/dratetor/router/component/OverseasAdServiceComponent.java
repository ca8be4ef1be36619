// Stand-in for the router host's base of overseas ad-service components (same lifecycle as ServiceComponent).
package com.dratetor.router.component;

public abstract class OverseasAdServiceComponent extends ServiceComponent {
}
