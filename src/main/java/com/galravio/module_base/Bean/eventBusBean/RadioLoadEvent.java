/*
 * Pairs a parsed JsonMap with a raw data string. Both start null and are set independently, so a
 * receiver must check whichever one it reads.
 */
package com.galravio.module_base.Bean.eventBusBean;

import com.kongzue.baseokhttp.util.JsonMap;

public class RadioLoadEvent {
    private JsonMap jsonMap;
    private String dataString;

    public JsonMap getJsonMap() {
        return jsonMap;
    }

    public void setJsonMap(JsonMap jsonMap) {
        this.jsonMap = jsonMap;
    }

    public String getDataString() {
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }
}
