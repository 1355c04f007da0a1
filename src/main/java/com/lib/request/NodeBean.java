package com.lib.request;

/** One node of a list from the clock list server: its name, its preview's URL and its resources. */
public class NodeBean<T> {
    public String name;
    public String preview;
    public T resources;
}
