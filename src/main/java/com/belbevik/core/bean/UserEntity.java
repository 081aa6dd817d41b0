package com.belbevik.core.bean;

/**
 * 登录用户
 */
public class UserEntity {
}
