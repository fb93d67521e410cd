// Stand-in for the HMS reward ad's reward.
package com.huawei.hms.ads.reward;

public class Reward {
}
