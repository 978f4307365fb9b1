package com.bm.live2.information.data;

public class PersonalInfo {
}
