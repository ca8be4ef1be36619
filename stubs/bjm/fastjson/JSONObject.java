// Stand-in for the maker's relocated fastjson JSONObject: a com.alibaba.fastjson.JSONObject.
package bjm.fastjson;

import java.util.Map;

public class JSONObject extends com.alibaba.fastjson.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(Map<String, Object> map) {
        super(map);
    }
}
