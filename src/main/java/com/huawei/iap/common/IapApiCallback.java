/*
 * IapRequestHelper wires onSuccess to the task's success and onFail to its failure.
 */
package com.huawei.iap.common;

/**
 * Receives the result of one billing call made through IapRequestHelper.
 */
public interface IapApiCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);
}
