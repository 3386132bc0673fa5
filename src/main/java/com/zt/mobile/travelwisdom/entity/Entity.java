/*
 * Empty base class that makes every subclass Serializable.
 */
package com.zt.mobile.travelwisdom.entity;

import java.io.Serializable;

public class Entity implements Serializable {
}
