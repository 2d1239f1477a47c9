/**
 * Prints a fixed multi-line identification string to standard output and does nothing else.
 */
public class What {
    public static void main(String[] args) {
        System.out.println("@(#)/repo/cpp.sub.3/control/control_dm/oam_pm_reporter_jvm_lm pmreporter jvm\n@(#)CXC1735764 R108AX1 2022-04-21 14:20:27 CEST 0a78c577-c792c7d6-4c0b\n@(#)git-rev:04da59200b07adca09587353ebcf1dff391828ca");
    }
}
