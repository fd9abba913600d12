/*
 * Carries a list position and an action code through EventBus: 1 removed, 2 liked, 3 like
 * cancelled, as the fragment reads them.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

/**
 * EventBus 做点赞的时候用
 */

public class PostActionEvent {
    Object position;

    public PostActionEvent(Object position, String postId, int action) {
        this.position = position;
        this.action = action;
    }

    public Object getPosition() {
        return position;
    }

    public int getAction() {
        return action;
    }

    int action;
}
