// Stand-in for the router host's unit of work handed to ThreadExecutors.
package com.dratetor.event.task

abstract class ExecRunnable : Runnable {
    abstract fun execute()

    override fun run() = execute()
}
