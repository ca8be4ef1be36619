// Stand-in for the router host's account info handed to ad components: every field of the JSON it is read from.
package com.dratetor.router.model;

import java.util.HashMap;

public class ChannelInfo extends HashMap<String, Object> {
}
