/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.syrarex.condial.mvp.model.api.service;

public interface CommonService {
}
