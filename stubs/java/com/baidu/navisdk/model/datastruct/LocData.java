// Stand-in for the navigation SDK's LocData: a guidance position report.
package com.baidu.navisdk.model.datastruct;

public class LocData {
}
