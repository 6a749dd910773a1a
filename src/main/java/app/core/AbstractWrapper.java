/*
 * Abstract base that extends WrapperBase and adds no members of its own.
 */
package app.core;

import wrapper.WrapperBase;

public abstract class AbstractWrapper extends WrapperBase {
}
