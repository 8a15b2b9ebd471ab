// Stand-in for Brigadier: only what CoreLib calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private Command<S> command;
    private RequiredArgumentBuilder<S, ?> argument;
    /**
     * Replaces the one argument; Brigadier instead adds a child node.
     */
    public T then(RequiredArgumentBuilder<S, ?> argument) {
        this.argument = argument;
        return getThis();
    }
    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }
    public Command<S> getCommand() { return command; }
    public RequiredArgumentBuilder<S, ?> getArgument() { return argument; }
    protected abstract T getThis();
}
