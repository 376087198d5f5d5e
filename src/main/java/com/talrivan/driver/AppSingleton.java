/*
 * Holds one eagerly created shared instance; the private constructor blocks others, and init does
 * nothing.
 */
package com.talrivan.driver;

/**
 * App的单例类
 */
public final class AppSingleton {
    public static final AppSingleton instance = new AppSingleton();

    private AppSingleton(){}

    public final void init() {
        // 暂无初始化内容
    }
}
