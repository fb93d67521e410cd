// Stand-in for the HMS billing result of the same name.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
