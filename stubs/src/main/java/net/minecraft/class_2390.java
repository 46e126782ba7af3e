// Plain stand-in for the game's dust particle.
package net.minecraft;

import org.joml.Vector3f;

public record class_2390(Vector3f colour, float scale) {
}
