// Stand-in for androidx.fragment.app.Fragment (androidx is not served here): only printed in messages.
package androidx.fragment.app;

/** 界面片段。 */
public class Fragment {
}
