package xyz.zenrino.xiaole.base.push;

import java.io.Serializable;

/**
 * A push message's payload: the business type and its data (JSON).
 */
public class PushData implements Serializable {

    public int bType;
    public String bData;

    public int getbType() {
        return bType;
    }

    public String getbData() {
        return bData;
    }
}
