// Stand-in for React Native's CatalystInstance: the bridge to JavaScript. No JavaScript runs here, so every
// call sent to it is kept, in order, in sentEvents for whoever plays the JavaScript side.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalystInstance {
    /** One call into JavaScript: module.method(args). */
    public static final class SentEvent {
        public final String module;
        public final String method;
        public final NativeArray args;

        SentEvent(String module, String method, NativeArray args) {
            this.module = module;
            this.method = method;
            this.args = args;
        }

        /** For RCTDeviceEventEmitter.emit, the event name (first argument). */
        public String getEventName() {
            return args.size() > 0 ? args.getString(0) : null;
        }

        /** For RCTDeviceEventEmitter.emit, the payload (second argument) as a plain Java value. */
        public Object getData() {
            return args.size() > 1 ? args.toArrayList().get(1) : null;
        }

        @Override
        public String toString() {
            return module + "." + method + args.toArrayList();
        }
    }

    private final List<SentEvent> sentEvents = Collections.synchronizedList(new ArrayList<SentEvent>());

    public void callFunction(String module, String method, NativeArray arguments) {
        sentEvents.add(new SentEvent(module, method, arguments));
    }

    /** Every call sent so far, oldest first. */
    public List<SentEvent> getSentEvents() {
        synchronized (sentEvents) {
            return new ArrayList<>(sentEvents);
        }
    }
}
