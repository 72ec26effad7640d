/*
 * Builds a socket send payload carrying Wi-Fi credentials: the constructor packs ssid, pwd and the
 * random code into a JSON object and stores its text in the inherited content field.
 */
package com.mivivel.smart.heatpump.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.oksocket.data.DefaultSendBean;

public class HomeWifiBean extends DefaultSendBean {

    public HomeWifiBean(String ssid,String pwd,String random){
        JSONObject contentJSON = new JSONObject();
        try{
            contentJSON.put("ssid",ssid);
            contentJSON.put("pwd",pwd);
            contentJSON.put("code",random);
            content = contentJSON.toString();

        }catch (Exception e){
            // If building the JSON fails, only the stack trace is printed and content is left as
            // the superclass set it.
            e.printStackTrace();
        }
    }

}
