/*
 * Carries one boolean whose default is true.
 */
package com.brivovel.minle.bean.eventbus;

/**
 * 主动放弃支付
 */
public class GiveUpPayEvent {
    /**
     * The initializer means new GiveUpPayEvent() reports isGiveUp() as true. Only the one-argument
     * constructor or the setter can make it false.
     */
    private boolean isGiveUp = true;

    public GiveUpPayEvent() {
    }

    public GiveUpPayEvent(boolean isGiveUp) {
        this.isGiveUp = isGiveUp;
    }

    public boolean isGiveUp() {
        return isGiveUp;
    }

    public void setGiveUp(boolean giveUp) {
        isGiveUp = giveUp;
    }
}
