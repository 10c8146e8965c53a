/*
 * Extends the base ad description with paging, skip, style and display-time values plus a second
 * size block, and answers whether the splash margins fit inside that block. The constructor lets
 * BaseAdInfo parse the shared fields first, so getSplashInfo is already filled when the size block
 * is considered.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdMaterialInfo extends BaseAdInfo {
    
    private int pageCount;
    private int skipTime;
    private int style;
    private int displayTime;
    
    private AdSizeInfo size;
    
    public AdMaterialInfo(JSONObject jo) {
        super(jo);
        // A null object leaves every int field at zero and size at null.
        if (jo != null) {
            JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 120), jo);
            style = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 117), jo);
            skipTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 147), jo);
            displayTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 52), jo);
            JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 92), jo);
            // Unlike the other ints read here, pageCount passes an explicit fallback of 0.
            pageCount = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 233), jo, 0);
            
            JSONObject sizeObj = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 254), jo);
            // the size is only built when the splash info is present
            if (getSplashInfo() != null) {
                size = new AdSizeInfo(sizeObj);
            }
        }
    }
    
    @Override
    public boolean isInteractive() {
        // Narrower than BaseAdInfo.isInteractiveType: only types 1, 2 and 9 count here, so types
        // such as 12 or 13 are not interactive for material info.
        return getType() == 1 || getType() == 2 || getType() == 9;
    }
    
    public int getSkipTime() {
        return skipTime;
    }
    
    public int getPageCount() {
        return pageCount;
    }
    
    public AdSizeInfo getSize() {
        return size;
    }
    
    public int getStyle() {
        return style;
    }
    
    public int getDisplayTime() {
        return displayTime;
    }
    
    /**
     * True only when both blocks exist and have margins, and each scaled splash margin is no
     * larger than the matching one in size; for example splash 20x30 against size 25x30 fits,
     * while 26x30 does not.
     */
    public boolean isSizeFitting() {
        AdSizeInfo splashInfo = getSplashInfo();
        AdSizeInfo bottomInfo = getSize();
        if (splashInfo != null && splashInfo.hasMargins() && bottomInfo != null && bottomInfo.hasMargins() &&
                splashInfo.getScaledMarginX() <= bottomInfo.getScaledMarginX() &&
                splashInfo.getScaledMarginY() <= bottomInfo.getScaledMarginY()) {
            return true;
        }
        return false;
    }
}
