// Stand-in for WheelView (jsc.kit.wheel.base): IWheel, an item a wheel shows.
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
