/*
 * Carries one public string message, set by the constructor.
 */
package com.cynemex.cardealer.baseCode.model;

/**
 * 此类作用于EventBus传值用到的
 */
public class EventBusSendMessage {
    public String message;

    public EventBusSendMessage(String msg){
        this.message = msg;
    }
}
