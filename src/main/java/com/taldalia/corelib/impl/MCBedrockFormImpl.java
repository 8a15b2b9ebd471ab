/*
 * Describes a form with a title, body text and a list of labelled text inputs. On submit it hands
 * the answering player and their answers straight to the handler it was built with.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.form.MCBedrockForm;

import java.util.List;
import java.util.function.BiConsumer;

public class MCBedrockFormImpl implements MCBedrockForm {
    /**
     * One text field of the form: the label shown to the player and its placeholder text.
     */
    public record Input(String label, String placeholder) {
    }

    private final String title;
    private final String content;
    private final List<Input> inputs;
    private final BiConsumer<MCPlayer, String[]> handler;

    public MCBedrockFormImpl(String title, String content, List<Input> inputs, BiConsumer<MCPlayer, String[]> handler) {
        this.title = title;
        this.content = content;
        // Stored as passed, so later changes the caller makes to this list show through getInputs.
        this.inputs = inputs;
        this.handler = handler;
    }

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public List<Input> getInputs() { return inputs; }

    /**
     * Answers reach the handler unchanged, on the caller's thread; nothing compares their count
     * with the inputs list.
     */
    public void submit(MCPlayer player, String[] answers) {
        handler.accept(player, answers);
    }
}
