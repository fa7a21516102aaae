// Stand-in for a Pangle/CSJ ad SDK internal dynamic-layout node (com.bytedance.sdk.component.adexpress.dynamic.e.t).
package com.bytedance.sdk.component.adexpress.dynamic.e;

/** 动态布局节点：mr() 给出节点的描述（类型）。 */
public class t {
    private final Info info;

    public t(String type) {
        info = new Info(type);
    }

    public Info mr() {
        return info;
    }

    public static class Info {
        private final String type;

        public Info(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
