/*
 * Represents one node of a menu tree, parsed recursively from JSON: each node reads its
 * description, target and type, then builds a child node for every object in a nested array. The
 * no-argument constructor and the setters let callers assemble nodes by hand, and name is only
 * ever set through setName.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdMenuNode implements Serializable {
    private String name;
    private String desc;
    private String target;
    private String type;
    /**
     * Stays null rather than empty when the array is missing or has no entries, so getChildren
     * callers must handle null.
     */
    private ArrayList<AdMenuNode> children;
    
    public AdMenuNode(JSONObject json) {
        desc = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 24), json);
        target = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 254), json);
        type = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 81), json);
        JSONArray arr = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 39), json);
        if (arr != null && arr.length() > 0) {
            children = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.optJSONObject(i);
                // Array entries that are not JSON objects are skipped, so the list can be shorter
                // than the array; an array of three items where one is a string yields two
                // children.
                if (item != null) {
                    children.add(new AdMenuNode(item));
                }
            }
        }
    }

    public AdMenuNode() {

    }

    public ArrayList<AdMenuNode> getChildren() {
        return children;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public void setChildren(ArrayList<AdMenuNode> children) {
        this.children = children;
    }
    
    public String getType() {
        return type;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public String getDesc() {
        return desc;
    }
    
    public void setTarget(String target) {
        this.target = target;
    }
    
    public String getTarget() {
        return target;
    }
    
}
