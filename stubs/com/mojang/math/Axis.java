// Plain stand-in for Minecraft 1.20.1 (rotation axes as quaternion makers): written from the mod's call sites.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** YP */
    Axis f_252436_ = degrees -> new Quaternionf().rotationY((float) Math.toRadians(degrees));

    /** rotationDegrees */
    Quaternionf m_252977_(float degrees);
}
