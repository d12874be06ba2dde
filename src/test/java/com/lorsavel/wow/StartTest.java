package com.lorsavel.wow;

import static org.junit.Assert.*;

import com.lorsavel.wow.activities.MenuActivity;
import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void signsUp() throws Exception {
        MenuActivity menu = launchApp();
        waitFor(() -> app().getKeyValue(app().COUPON_CODE).length() == 5);
        System.out.println("code " + app().getKeyValue(app().COUPON_CODE));
    }
}
