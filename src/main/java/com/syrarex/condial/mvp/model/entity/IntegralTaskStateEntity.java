package com.syrarex.condial.mvp.model.entity;

/** Answer of getIntegralState; no caller reads a member of it yet. */
public class IntegralTaskStateEntity {
}
