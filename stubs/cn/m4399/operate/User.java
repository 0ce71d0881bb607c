// Stand-in for the operate center (the channel's login SDK, which can't be had here): nobody signs in.
package cn.m4399.operate;

public class User {
}
