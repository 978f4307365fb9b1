// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.ControllerResolution):
// one definition (resolution) offered in the options, and whether it is the selected one.
package com.dueeeke.videocontroller;

public class ControllerResolution {
    private String name;
    private boolean selectStatus;

    public ControllerResolution() {
    }

    public ControllerResolution(String name, boolean selectStatus) {
        this.name = name;
        this.selectStatus = selectStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }
}
