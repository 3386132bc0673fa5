/*
 * Turns accelerometer readings into shake events. The constructor registers for the default
 * accelerometer at game rate. Each reading at least 50 ms after the last accepted one is compared
 * with the previous x, y and z, and a large enough change calls the listener's onShake.
 * setListener must be called before a reading reaches the threshold, and stop unregisters.
 */
package com.zt.mobile.travelwisdom.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇控制器
 */
public class ShakeDetector implements SensorEventListener {
	private Context context;					//当前的上下文
	private ShakeListener listener;				//摇一摇事件
	private SensorManager sensorManager;		//传感器管理类
	private Sensor sensor;
	private long lastTime;						//上一次的时间
	private float lastX, lastY, lastZ;			//前一次的X Y Z 轴的数值
	
	public ShakeDetector(Context context) {
		this.context = context;
		this.startListening();
	}
	
	/**
	 * 初始化并注册传感器监听
	 */
	public void startListening() {
		sensorManager = (SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
	    // A device without an accelerometer registers nothing, so it never reports a shake.
	    if (sensor != null) {
	        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	    }
   	}
	
	/**
	 * 取消传感器监听
	 */
	public void stop() {
		sensorManager.unregisterListener(this);
	}
	
	/**
	 * 设置摇一摇监听事件
	 * @param listener
	 */
	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 当传感器数值有变化时，判断是是否摇一摇，进行相关处理
	 * 主要判断逻辑是x,y,z轴的变化是否很大
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long timeDiff = now - lastTime;
        // Readings less than 50 ms apart are dropped, which also keeps timeDiff above zero for the
        // division below.
        if (timeDiff < 50) {
            return;
        }
        lastTime = now;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Size of the change per millisecond, scaled by 10000: a combined change of 25 over 50 ms
        // gives 25 / 50 × 10000 = 5000, exactly the threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeDiff * 10000;
        if (speed >= 5000) listener.onShake();				//若摇动幅度超过5000,则触发摇一摇事件
	}
	
}
