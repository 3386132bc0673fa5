// Stand-in for the navigation SDK's SensorData: a guidance sensor report.
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
