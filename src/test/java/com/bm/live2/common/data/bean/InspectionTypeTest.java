/*
 * Checks that InspectionType's MATERIAL_POST and HEADLINE_POST constants differ, so the two kinds
 * of post are tagged apart.
 */
package com.bm.live2.common.data.bean;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class InspectionTypeTest {

    @Test
    public void materialPostsAreTaggedApartFromHeadlinePosts() {
        assertNotEquals(InspectionType.HEADLINE_POST, InspectionType.MATERIAL_POST);
    }
}
