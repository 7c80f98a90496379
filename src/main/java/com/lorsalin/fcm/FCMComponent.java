/*
 * A bare Component subclass that adds nothing to the inherited dispatchEvent.
 */
package com.lorsalin.fcm;

import com.lorsalin.common.Component;

public class FCMComponent extends Component {
}
