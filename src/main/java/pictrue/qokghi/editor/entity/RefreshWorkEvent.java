package pictrue.qokghi.editor.entity;

/** Posted on EventBus when a new picture has been saved. */
public class RefreshWorkEvent {
}
