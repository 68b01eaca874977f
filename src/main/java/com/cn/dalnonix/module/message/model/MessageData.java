/*
 * Wraps one list of Message objects under result; read-only.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

public class MessageData {
    private List<Message> result;

    public List<Message> getResult() {
        return result;
    }
}
