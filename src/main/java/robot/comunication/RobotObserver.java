/*
 * Callback receiving each robot state snapshot that Lector decodes and accepts.
 */
package robot.comunication;

import robot.EstadoRobot;

public interface RobotObserver {
	public void notifyRobotStateChange(EstadoRobot estado);
}
