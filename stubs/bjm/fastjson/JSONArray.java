// Stand-in for the maker's relocated fastjson JSONArray: a com.alibaba.fastjson.JSONArray.
package bjm.fastjson;

public class JSONArray extends com.alibaba.fastjson.JSONArray {

    public JSONArray() {
        super();
    }
}
