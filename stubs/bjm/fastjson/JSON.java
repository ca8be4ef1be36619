// Stand-in for the maker's relocated fastjson entry point: hands on to com.alibaba.fastjson.JSON,
// re-declaring only the parse that must answer the relocated JSONObject type.
package bjm.fastjson;

public abstract class JSON extends com.alibaba.fastjson.JSON {

    public static JSONObject parseObject(String text) {
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(text);
        return object == null ? null : new JSONObject(object.getInnerMap());
    }
}
