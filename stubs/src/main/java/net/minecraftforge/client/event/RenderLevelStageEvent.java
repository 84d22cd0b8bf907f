// Stand-in for Forge (not served here): posted at a stage of the world frame; here only once the level is drawn.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;

    public RenderLevelStageEvent(Stage stage) { this.stage = stage; }

    public Stage getStage() { return stage; }

    public static final class Stage {
        public static final Stage AFTER_LEVEL = new Stage();

        private Stage() {}
    }
}
