package com.syrarex.condial.mvp.model.entity;

/** Answer of the today's-news call (getNews); the screens read nothing from it. */
public class TodayWealthEntity {
}
