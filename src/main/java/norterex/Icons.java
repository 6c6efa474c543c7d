/*
 * Loads a fixed set of images once, at class initialisation, from the shared image cache under one
 * resource folder, and hands them out through static getters that return the same instances every
 * time. Two twelve-frame refresh animations, one per size, are picked by the clock rather than by
 * any stored state, so a caller that repaints periodically sees them animate.
 */
package norterex;

import com.syntevo.q.gui.GuiUtils;
import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.NotNull;

public final class Icons {
    private static final Image editorChooser;
    private static final Image editorFileChooser;
    private static final Image editorMenuChooser;
    private static final Image editorOptions;
    private static final Image error;
    private static final Image info;
    private static final Image question;
    private static final Image warning;
    private static final Image wizardStepUnselected;
    private static final Image wizardStepSelected;
    private static final Image errorSmall;
    private static final Image infoSmall;
    private static final Image warningSmall;
    private static final Image toolbarSeparatorFixed;
    private static final Image toolbarSeparatorStretching;
    private static final Image searchIcon;
    private static final Image clearSearchIcon;
    private static final Image refreshing13Empty;
    private static final Image refreshing16Empty;
    private static final Image[] refreshing13Frames;

    /**
     * This array is created by its own declaration, which runs before the static block below, so
     * the loop there can fill it just like the array the block creates itself.
     */
    private static final Image[] refreshing16Frames = new Image[12];

    static {
        editorChooser = loadImage("editor-chooser");
        editorFileChooser = loadImage("editor-filechooser");
        editorMenuChooser = loadImage("editor-menuchooser-16x16");
        editorOptions = loadImage("editor-options");
        error = loadImage("error");
        info = loadImage("info");
        question = loadImage("question");
        warning = loadImage("warning");
        wizardStepUnselected = loadImage("wizard-steps-markers-unselected");
        wizardStepSelected = loadImage("wizard-steps-markers-selected");
        errorSmall = loadImage("error-small");
        infoSmall = loadImage("info-small");
        warningSmall = loadImage("warning-small");
        toolbarSeparatorFixed = loadImage("toolbar-separator-fixed");
        toolbarSeparatorStretching = loadImage("toolbar-separator-stretching");
        searchIcon = loadImage("searchForm-search");
        clearSearchIcon = loadImage("searchForm-clear");
        refreshing13Empty = loadImage("refreshing-13-empty");
        refreshing16Empty = loadImage("refreshing-16-empty");
        refreshing13Frames = new Image[12];
        
        // Both arrays have 12 slots and are filled together, frame i of each from a name ending in
        // i, for i from 0 to 11.
        for (int i = 0; i < 12; i++) {
            refreshing13Frames[i] = loadImage("refreshing-13-" + i);
            refreshing16Frames[i] = loadImage("refreshing-16-" + i);
        }
    }

    @NotNull
    public static Image getEditorChooser() {
        return editorChooser;
    }

    @NotNull
    public static Image getEditorFileChooser() {
        return editorFileChooser;
    }

    @NotNull
    public static Image getEditorMenuChooser() {
        return editorMenuChooser;
    }

    @NotNull
    public static Image getEditorOptions() {
        return editorOptions;
    }

    @NotNull
    public static Image getError() {
        return error;
    }

    @NotNull
    public static Image getInfo() {
        return info;
    }

    @NotNull
    public static Image getQuestion() {
        return question;
    }

    @NotNull
    public static Image getWarning() {
        return warning;
    }

    @NotNull
    public static Image getWizardStepUnselected() {
        return wizardStepUnselected;
    }

    @NotNull
    public static Image getWizardStepSelected() {
        return wizardStepSelected;
    }

    @NotNull
    public static Image getErrorSmall() {
        return errorSmall;
    }

    @NotNull
    public static Image getInfoSmall() {
        return infoSmall;
    }

    @NotNull
    public static Image getWarningSmall() {
        return warningSmall;
    }

    @NotNull
    public static Image getRefreshing13Empty() {
        return refreshing13Empty;
    }

    /**
     * Calls within the same 50 ms window return the same frame, so two repaints close together
     * show no change.
     */
    @NotNull
    public static Image getRefreshing13Frame() {
        return refreshing13Frames[currentFrameIndex()];
    }

    @NotNull
    public static Image getRefreshing16Frame() {
        return refreshing16Frames[currentFrameIndex()];
    }

    @NotNull
    public static Image getToolbarSeparatorFixed() {
        return toolbarSeparatorFixed;
    }

    @NotNull
    public static Image getToolbarSeparatorStretching() {
        return toolbarSeparatorStretching;
    }

    @NotNull
    public static Image getSearchIcon() {
        return searchIcon;
    }

    @NotNull
    public static Image getClearSearchIcon() {
        return clearSearchIcon;
    }

    @NotNull
    private static Image loadImage(@NotNull final String basename) {
        // Each image is looked up in the shared image cache by a path under /images/q/, so "error"
        // becomes "/images/q/error"; no file extension is added here.
        return GuiUtils.getImageCache().getImage("/images/q/" + basename);
    }

    // The animation advances one frame every 50 ms.
    private static int currentFrameIndex() {
        // Milliseconds are divided by 50 and masked with Integer.MAX_VALUE, so the value is
        // non-negative and fits an int, then taken modulo the frame count: at 1000 ms, 20 &
        // MAX_VALUE = 20 and 20 % 12 = 8. The 13-pixel array's length serves both sizes, since
        // both hold 12 frames.
        return (int) (System.currentTimeMillis() / 50 & Integer.MAX_VALUE) % refreshing13Frames.length;
    }
}
