/*
 * A Component subclass with no members beyond the dispatchEvent it inherits.
 */
package com.lorsalin.facebook;

import com.lorsalin.common.Component;

public class FacebookComponent extends Component {
}
