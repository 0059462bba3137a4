package dev.isxander.yacl3.api.controller;

// Stand-in for YACL's ControllerBuilder: how an option is edited on screen.
public interface ControllerBuilder<T> {
}
