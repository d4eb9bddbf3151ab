package com.billing;

// 回调接口
public interface OverlayListener {
}
