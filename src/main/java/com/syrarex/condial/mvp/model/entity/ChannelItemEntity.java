package com.syrarex.condial.mvp.model.entity;

/** One channel of the channel editor. */
public class ChannelItemEntity {
    private String name;

    public String getName() {
        return name;
    }
}
