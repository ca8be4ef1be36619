// Stand-in for the router host's thread names: DEFAULT (the caller's thread), UI (main looper), BACKGROUND.
package com.dratetor.event.task

enum class ThreadToken {
    DEFAULT, UI, BACKGROUND
}
